/*
 * Holds the DoH resolution text and, when run, writes it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class DohResolveUpdate implements Runnable {
        final DohResolveTask owner;
        final String         result;

        public DohResolveUpdate(DohResolveTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
