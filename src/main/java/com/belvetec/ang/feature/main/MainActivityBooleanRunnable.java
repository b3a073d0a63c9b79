/*
 * Runnable that captures a MainActivity and a boolean at construction and, when run, passes both
 * to one of two static MainActivity tasks chosen by id.
 */
package com.belvetec.ang.feature.main;

public final class MainActivityBooleanRunnable implements Runnable {
    public final boolean flag;
    public final int id;
    public final MainActivity activity;

    public MainActivityBooleanRunnable(MainActivity activity, boolean flag, int id) {
        this.id = id;
        this.activity = activity;
        // The flag is fixed when the runnable is built, so a later run still sees the value from
        // that moment.
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                MainActivity.runFirstFlagTask(this.activity, this.flag);
                break;
            default:
                MainActivity.runSecondFlagTask(this.activity, this.flag);
                break;
        }
    }
}
