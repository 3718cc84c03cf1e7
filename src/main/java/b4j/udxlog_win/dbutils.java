/*
 * Wraps SQL queries for the pages: _executemap and _executemap_nolog read only the first row into
 * a Map keyed by lower-case column names, and _executememorytable(_add) reads rows into String
 * arrays, optionally capped by a limit. A null argument array becomes an uninitialized List, which
 * ExecQuery2 takes as no parameters. _createtable builds a CREATE TABLE statement from an ordered
 * Map and runs it. Every reader closes its ResultSet in a finally block, so a failed read still
 * releases it.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

/**
 * Small helpers over SQL: reading the first row as a Map, reading rows as String arrays, and
 * creating a table from a Map of column name to type. Query text is passed on unchanged; values
 * always travel as parameters.
 */
public class dbutils {
	public static dbutils mostCurrent = new dbutils();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dbutils", null);

	static {
		ba.loadHtSubs(dbutils.class);
	}

	public static Common __c = null;
	/**
	 * These type names are meant as values in the Map given to _createtable.
	 */
	public static String _db_text = "TEXT";
	public static String _db_integer = "INTEGER";
	public static String _db_real = "REAL";
	public static String _db_blob = "BLOB";

	public static Class<?> getObject() {
		return dbutils.class;
	}

	/**
	 * main._appstart calls this at start, setting the type names again.
	 */
	public static String _process_globals() throws Exception {
		_db_text = "TEXT";
		_db_integer = "INTEGER";
		_db_real = "REAL";
		_db_blob = "BLOB";
		return "";
	}

	/** The arguments as a SQL parameter list; null gives an uninitialized list (no parameters). */
	private static List args(String[] a) {
		List l = new List();
		if (a != null)
			l = Common.ArrayToList(a);
		return l;
	}

	/**
	 * The first row of the query as a Map of lower-case column name to its text value. When there is
	 * no row the Map is left uninitialized, so callers test IsInitialized.
	 */
	public static Map _executemap(SQL _sql, String _query, String[] _stringargs) throws Exception {
		Common.LogImpl("4dbutils1", "ExecuteMap: " + _query, 0);
		Map m = _executemap_nolog(_sql, _query, _stringargs);
		if (!m.IsInitialized())
			Common.LogImpl("4dbutils2", "ExecuteMap: no row", 0);
		return m;
	}

	/** As _executemap, without logging. */
	public static Map _executemap_nolog(SQL _sql, String _query, String[] _stringargs) throws Exception {
		Map m = new Map();
		// Values are bound as parameters to ExecQuery2, while the query text itself is used as
		// given.
		SQL.ResultSetWrapper rs = _sql.ExecQuery2(_query, args(_stringargs));
		try {
			if (rs.NextRow()) {
				// The Map is initialized only when a row exists, so callers can tell "no row" from
				// a row of empty values; rows after the first are never read.
				m.Initialize();
				// Column names are lower-cased, so a query column "Call" is looked up as "call";
				// values are read by index as text.
				for (int c = 0; c < rs.getColumnCount(); c++)
					m.Put(rs.GetColumnName(c).toLowerCase(), rs.GetString2(c));
			}
		} finally {
			// Runs even when reading throws, so the ResultSet is always closed.
			rs.Close();
		}
		return m;
	}

	/** All rows (at most _limit when it is above 0) as a List of String[], one item per column. */
	public static List _executememorytable(SQL _sql, String _query, String[] _stringargs, int _limit)
			throws Exception {
		List table = new List();
		table.Initialize();
		return _executememorytable_add(_sql, _query, _stringargs, _limit, table);
	}

	/** As _executememorytable, adding the rows to the given List, which is returned. */
	public static List _executememorytable_add(SQL _sql, String _query, String[] _stringargs, int _limit,
			List _table) throws Exception {
		if (!_table.IsInitialized())
			_table.Initialize();
		SQL.ResultSetWrapper rs = _sql.ExecQuery2(_query, args(_stringargs));
		try {
			int cols = rs.getColumnCount(), n = 0;
			// The limit is tested before NextRow, so no row beyond it is fetched; with a limit of
			// 2 on five rows, two arrays are added, and 0 or less reads every row.
			while ((_limit <= 0 || n < _limit) && rs.NextRow()) {
				// A new array for each row keeps the List entries independent of each other.
				String[] row = new String[cols];
				for (int c = 0; c < cols; c++)
					row[c] = rs.GetString2(c);
				_table.Add(row);
				n++;
			}
		} finally {
			rs.Close();
		}
		return _table;
	}

	/**
	 * Creates _tablename with the columns of _fieldsandtypes (name to type, in the Map's order). The
	 * column named _primarykey (if not empty) becomes the PRIMARY KEY.
	 */
	public static String _createtable(SQL _sql, String _tablename, Map _fieldsandtypes, String _primarykey)
			throws Exception {
		// Names are wrapped in square brackets, so a column such as "my call" works;
		// {"id":"INTEGER","name":"TEXT"} with key "id" gives CREATE TABLE [t] ([id] INTEGER
		// PRIMARY KEY, [name] TEXT).
		StringBuilder sb = new StringBuilder("CREATE TABLE [").append(_tablename).append("] (");
		for (int i = 0; i < _fieldsandtypes.getSize(); i++) {
			String field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(i));
			if (i > 0)
				sb.append(", ");
			sb.append('[').append(field).append("] ").append(BA.ObjectToString(_fieldsandtypes.GetValueAt(i)));
			// The comparison ignores case; an empty or null _primarykey matches no field, so no
			// key is set.
			if (field.equalsIgnoreCase(_primarykey))
				sb.append(" PRIMARY KEY");
		}
		sb.append(')');
		Common.LogImpl("4dbutils3", "CreateTable: " + sb, 0);
		_sql.ExecNonQuery(sb.toString());
		return "";
	}
}
