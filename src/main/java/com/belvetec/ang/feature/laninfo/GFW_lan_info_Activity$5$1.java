/*
 * Holds the system DNS answer and, when run, writes it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class SystemDnsUpdate implements Runnable {
        final SystemDnsTask owner;
        final String        result;

        public SystemDnsUpdate(SystemDnsTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
