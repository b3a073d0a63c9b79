/*
 * Holds the finished geo2 text and, when run, shows it in the activity's result view.
 */
package com.belvetec.ang.feature.laninfo;

class Geo2VpnUpdate implements Runnable {
        final Geo2VpnTask owner;
        final String     result;

        public Geo2VpnUpdate(Geo2VpnTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
