/*
 * Runnable that captures a RetrieveProfileService, an email and an exception when it is created.
 * When run, it passes the email and exception to reportImageError, so the report can execute later
 * on whatever thread runs it, with the values from the moment of failure.
 */
package com.weldedor.droid90lib.service;

final class RetrieveProfileErrorRunnable implements Runnable {
  private final RetrieveProfileService service;
  private final String email;
  private final Exception error;

  private RetrieveProfileErrorRunnable(RetrieveProfileService service, String email, Exception error) {
    this.service = service;
    this.email = email;
    this.error = error;
  }

  public static Runnable create(RetrieveProfileService service, String email, Exception error) {
    return new RetrieveProfileErrorRunnable(service, email, error);
  }

  @Override
  public void run() {
    service.reportImageError(email, error);
  }
}
