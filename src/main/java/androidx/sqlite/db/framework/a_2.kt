/*
 * Creates cursors for SQLiteDatabase in one of two ways, picked by mode. Mode 0 binds the
 * arguments of a SupportSQLiteQuery into the framework query through a FrameworkSQLiteProgram
 * wrapper, then returns a plain SQLiteCursor over it. Any other mode hands all four arguments to a
 * Function4 delegate and returns its cursor. The delegate must match the mode or the cast fails.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.jvm.functions.Function4

class a_2(val delegate: Any, val mode: Int) :
    SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        return if (mode == 0) {
            val lock = FrameworkSQLiteDatabase.b
            // The !! throws NullPointerException if the framework passes a null query.
            val program = FrameworkSQLiteProgram(query!!)
            (delegate as SupportSQLiteQuery).bindTo(program)
            // Binding happens first because this cursor runs the same query object, which must
            // already hold the arguments.
            return SQLiteCursor(driver, editTable, query!!)
        } else {
            val lock2 = FrameworkSQLiteDatabase.b
            return (
                delegate
                    as
                    Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
                )(
                database,
                driver,
                editTable,
                query
            )
        }
    }
}
