/*
 * Holds a finished geo lookup message and, when run, writes it into the activity's result text
 * view.
 */
package com.belvetec.ang.feature.laninfo;

class GeoDirectUpdate implements Runnable {
        final GeoDirectTask owner;
        final String        result;

        public GeoDirectUpdate(GeoDirectTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
