// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package wc
class b_2(@JvmField val b: android.database.sqlite.SQLiteDatabase)
