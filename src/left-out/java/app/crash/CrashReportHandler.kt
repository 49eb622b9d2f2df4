/*
 * Uncaught-exception handler that saves a crash report only when the throwable or one of its
 * causes has a stack frame StackTraceInspector accepts. It then passes the exception on to the
 * wrapped handler, if there is one.
 */
package app.crash

import reporting.CrashAnalyzer
import reporting.ReportData
import reporting.ReportType
import reporting.StackTraceInspector

class CrashReportHandler(val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var previous: Throwable? = null
        var exception: Throwable? = e
        var isAppThrowable = false
        // walks the cause chain until a reportable stack trace element is found
        while (exception != null && exception !== previous) {
            for (element in exception.stackTrace) {
                if (StackTraceInspector.isReportable(element)) {
                    isAppThrowable = true
                    break
                }
            }
            if (isAppThrowable) {
                // The report is built from the outer throwable e, not from the cause that matched,
                // so the saved trace starts at the top of the chain.
                CrashAnalyzer.analyze(e)
                ReportData.create(e, ReportType.CrashReport)
                    .save()
                break
            } else {
                // Keeping previous lets the loop condition stop on a throwable whose cause is
                // itself, which would otherwise repeat forever.
                previous = exception
                exception = exception.cause
            }
        }
        // Runs whether or not a report was saved, so the wrapped handler still sees every crash.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG: String? = CrashReportHandler::class.java.canonicalName
        private var instance: CrashReportHandler? = null
    }
}
