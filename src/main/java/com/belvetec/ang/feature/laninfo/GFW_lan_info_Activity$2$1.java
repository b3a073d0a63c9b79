/*
 * Holds the fallback direct-IP message and, when run, writes it into the activity's result text
 * view.
 */
package com.belvetec.ang.feature.laninfo;

class DirectIpAltUpdate implements Runnable {
        final DirectIpAltTask owner;
        final String          result;

        public DirectIpAltUpdate(DirectIpAltTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
