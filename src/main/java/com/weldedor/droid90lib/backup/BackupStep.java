/*
 * Rx flatMap function that carries a target folder and hands each incoming BackupVo, possibly
 * null, to `BackupExporter.performBackup`, returning the Observable it produces.
 */
package com.weldedor.droid90lib.backup;

import com.weldedor.droid90lib.model.BackupVo;

import rx.functions.Func1;

final class BackupStep implements Func1 {

  private final BackupExporter exporter;
  private final String folder;

  private BackupStep(BackupExporter exporter, String folder) {
    this.exporter = exporter;
    this.folder = folder;
  }

  public static Func1 create(BackupExporter exporter, String folder) {
    return new BackupStep(exporter, folder);
  }

  @Override public Object call(Object backup) {
    return exporter.performBackup(folder, (BackupVo) backup);
  }
}
