/*
 * Runnable that holds a RetrieveProfileService and an exception and, when run, calls
 * reportProfilesError with that exception. Unlike the image-error runnable, it carries no email.
 */
package com.weldedor.droid90lib.service;

final class RetrieveProfileFailureRunnable implements Runnable {
  private final RetrieveProfileService service;
  private final Exception error;

  private RetrieveProfileFailureRunnable(RetrieveProfileService service, Exception error) {
    this.service = service;
    this.error = error;
  }

  public static Runnable create(RetrieveProfileService service, Exception error) {
    return new RetrieveProfileFailureRunnable(service, error);
  }

  @Override
  public void run() {
    service.reportProfilesError(error);
  }
}
