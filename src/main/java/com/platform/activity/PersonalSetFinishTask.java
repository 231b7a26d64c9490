/*
 * Wraps one PersonalSetActivity in a Runnable so its onFinish can be given to anything that
 * accepts a task. The activity is captured when create is called.
 */
package com.platform.activity;

/**
 * Calls PersonalSetActivity.onFinish on whichever thread runs this task.
 */
final class PersonalSetFinishTask implements Runnable {
  private final PersonalSetActivity activity;

  private PersonalSetFinishTask(PersonalSetActivity activity) {
    this.activity = activity;
  }

  @Override
 public void run() {
    activity.onFinish();
  }

  public static Runnable create(PersonalSetActivity activity) {
    return new PersonalSetFinishTask(activity);
  }
}
