/*
 * Holds the fetched URL report and, when run, writes it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class UrlFetchUpdate implements Runnable {
        final UrlFetchTask owner;
        final String       result;

        public UrlFetchUpdate(UrlFetchTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
