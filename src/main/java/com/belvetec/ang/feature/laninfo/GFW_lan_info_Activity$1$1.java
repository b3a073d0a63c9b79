/*
 * Holds a finished direct-IP message and, when run, puts it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class DirectIpUpdate implements Runnable {
        final DirectIpTask owner;
        final String         result;

        public DirectIpUpdate(DirectIpTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
