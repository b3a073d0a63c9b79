/*
 * Runnable bound to a MainActivity that, when run, calls one of nine static MainActivity tasks
 * chosen by the id given at construction.
 */
package com.belvetec.ang.feature.main;

public final class MainActivityRunnable implements Runnable {
    /**
     * Values 0 to 7 select the first eight tasks in order, and any other value runs the ninth.
     */
    public final int id;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // For example, an instance built with id 3 runs runFourthTask every time it runs, because
        // the id never changes after construction.
        switch (this.id) {
            case 0:
                MainActivity.runFirstTask(this.activity);
                return;
            case 1:
                MainActivity.runSecondTask(this.activity);
                return;
            case 2:
                MainActivity.runThirdTask(this.activity);
                return;
            case 3:
                MainActivity.runFourthTask(this.activity);
                return;
            case 4:
                MainActivity.runFifthTask(this.activity);
                return;
            case 5:
                MainActivity.runSixthTask(this.activity);
                return;
            case 6:
                MainActivity.runSeventhTask(this.activity);
                return;
            case 7:
                MainActivity.runEighthTask(this.activity);
                return;
            default:
                // Reached for 8 and for any id outside 0 to 7.
                MainActivity.runNinthTask(this.activity);
                return;
        }
    }
}
