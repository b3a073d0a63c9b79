/*
 * Holds the finished geo2 lookup message and, when run, writes it into the activity's result view.
 */
package com.belvetec.ang.feature.laninfo;

class Geo2DirectUpdate implements Runnable {
        final Geo2DirectTask owner;
        final String         result;

        public Geo2DirectUpdate(Geo2DirectTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
