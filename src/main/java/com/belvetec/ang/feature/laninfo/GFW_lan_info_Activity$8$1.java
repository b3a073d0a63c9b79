/*
 * Holds the TCP probe report and, when run, writes it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class TcpProbeUpdate implements Runnable {
        final TcpProbeTask owner;
        final String        result;

        public TcpProbeUpdate(TcpProbeTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
