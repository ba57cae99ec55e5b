/*
 * Captures an importer, a reader and a source name so that ProgramCsvImporter can pass the parse
 * to Observable.fromCallable; call runs parseAndSave synchronously on the calling thread and
 * returns its null result.
 */
package com.weldedor.pm.csvimport;

import java.io.InputStreamReader;
import java.util.concurrent.Callable;

final class ImportTask implements Callable {

    private final ProgramCsvImporter importer;
    private final InputStreamReader reader;
    private final String sourceName;

    private ImportTask(ProgramCsvImporter importer, InputStreamReader reader, String sourceName) {
        this.importer = importer;
        this.reader = reader;
        this.sourceName = sourceName;
    }

    public static Callable create(ProgramCsvImporter importer, InputStreamReader reader, String sourceName) {
        return new ImportTask(importer, reader, sourceName);
    }

    @Override
    public Object call() throws Exception {
        return importer.parseAndSave(reader, sourceName);
    }
}
