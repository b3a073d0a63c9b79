/*
 * Holds the direct http/https probe report and, when run, writes it into the activity's result
 * text view.
 */
package com.belvetec.ang.feature.laninfo;

class HttpProbeDirectUpdate implements Runnable {
        final HttpProbeDirectTask owner;
        final String              result;

        public HttpProbeDirectUpdate(HttpProbeDirectTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
