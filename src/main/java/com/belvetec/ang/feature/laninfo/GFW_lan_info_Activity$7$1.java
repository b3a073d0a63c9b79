/*
 * Holds the ping output and, when run, writes it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class PingUpdate implements Runnable {
        final PingTask owner;
        final String    result;

        public PingUpdate(PingTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
