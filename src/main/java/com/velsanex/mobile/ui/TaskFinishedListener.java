/*
 * When the progress task finishes, enters the main menu if the activity has already navigated,
 * then marks its data ready in either case.
 */
package com.velsanex.mobile.ui;

class TaskFinishedListener implements TaskProgressDialog.ProgressFinishListener {
    TaskFinishedListener(VersionCheckCallback versionCheckCallback) {owner=versionCheckCallback;}
    final VersionCheckCallback owner;

    @Override
    public void onFinished() {
        if (owner.activity.navigated) {
            owner.activity.enterMainMenu();
        }

        owner.activity.dataReady=true;
    }
}
