/*
 * Loads a backup as an RxJava Observable: from either a direct archive path or a folder, it picks
 * one archive, reads its JSON entry with Gson into a BackupVo and emits it once. Progress and
 * error states go to the progress publisher along the way. Failures are also sent to the event
 * reporter before they reach the subscriber as onError.
 */
package com.weldedor.fitxt.di.fragment

import com.google.gson.Gson
import com.weldedor.droid90free.R
import com.weldedor.droid90lib.analytics.ErrorReport
import com.weldedor.droid90lib.model.BackupVo
import com.weldedor.droid90lib.model.Progress
import com.weldedor.droid90lib.service.EventReporter
import com.weldedor.droid90lib.service.ProgressPublisher
import com.weldedor.util.FileUtils
import app.logging.Logger
import java.io.File
import java.io.FileFilter
import java.io.InputStreamReader
import java.util.Arrays
import java.util.zip.ZipFile
import javax.inject.Inject
import org.apache.commons.io.comparator.LastModifiedFileComparator
import rx.Observable
import rx.functions.Func2

class RestoreFromSd @Inject constructor(
        val progressService: ProgressPublisher,
        val analyticsService: EventReporter) : Func2<String, Boolean, Observable<BackupVo>> {

    private val errorSource: String = "RestoreFromSdMap"

    /**
     * Nothing is read until subscription, and each subscribe repeats the whole lookup and parse.
     * When the flag is false, folderPath is opened as the archive itself. When it is true,
     * folderPath is the folder to search.
     */
    override fun call(folderPath: String, isFolderNotFileName: Boolean): Observable<BackupVo> {
        return Observable.create<BackupVo> {
            try {
                var selectedFile: File
                if (!isFolderNotFileName) {
                    selectedFile = File(folderPath)
                } else {
                    val folder = FileUtils.ensureDirectory(folderPath)
                    if (!folder.exists() || !folder.canRead()) {
                        progressService.publish(Progress(100, R.string.backup_error_could_not_open_folder, true))
                        // Here, and on the empty-folder path, the subscriber gets neither
                        // onCompleted nor onError. The only signal is the progress update with its
                        // third argument set to true.
                        return@create
                    }
                    // only backup archives of this app
                    val files = folder.listFiles(FileFilter { file ->
                        file.isFile && file.name.contains(".90DroidBkp") && file.name.contains("backup")
                    })
                    if (files.isEmpty()) {
                        progressService.publish(Progress(100, R.string.backup_no_previous_backup, true))
                        return@create
                    }
                    // newest backup first
                    Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    // After the reverse last-modified sort, index 0 is the most recently modified
                    // match. For example, of archives changed at 09:00 and 11:00, the 11:00 one is
                    // restored.
                    selectedFile = files[0]
                }
                progressService.publish(Progress(10, R.string.backup_found_backup_files, false))

                val logZipFile = ZipFile(selectedFile)
                val logEntry = logZipFile.getEntry("90Droid.json")
                Logger.warn("Name" + logEntry.compressedSize)

                val inputStream = logZipFile.getInputStream(logEntry)
                val input = InputStreamReader(inputStream, "UTF-8")

                val gson = Gson()
                val backup = gson.fromJson(input, BackupVo::class.java)

                it.onNext(backup)

                logZipFile.close()
                inputStream.close()
                it.onCompleted()
            } catch (e: Exception) {
                analyticsService.reportError(ErrorReport(errorSource, "Error in Restore from SD", e))
                progressService.publish(Progress(0, R.string.backup_error_in_restore_from_sd, true))
                it.onError(e)
            }
        }

    }
}
