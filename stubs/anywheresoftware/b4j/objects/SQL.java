// Stand-in for the B4J runtime's SQL library (outside code), over sqlite-jdbc.
package anywheresoftware.b4j.objects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<Connection> {
	private final ArrayList<Object[]> batch = new ArrayList<>();

	/** Opens dir/file; a missing file is created only when create is true. */
	public void InitializeSQLite(String dir, String file, boolean create) throws Exception {
		java.io.File f = new java.io.File(dir, file);
		if (!create && !f.exists())
			throw new java.io.FileNotFoundException(f.getPath());
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
	}

	public void Close() throws SQLException {
		if (getObject() != null)
			getObject().close();
		setObject(null);
	}

	private PreparedStatement prepare(String query, List args) throws SQLException {
		PreparedStatement st = getObject().prepareStatement(query);
		if (args != null && args.IsInitialized())
			for (int i = 0; i < args.getSize(); i++)
				st.setObject(i + 1, args.Get(i));
		return st;
	}

	public void ExecNonQuery(String query) throws SQLException {
		ExecNonQuery2(query, null);
	}

	public void ExecNonQuery2(String query, List args) throws SQLException {
		try (PreparedStatement st = prepare(query, args)) {
			st.execute();
		}
	}

	public ResultSetWrapper ExecQuery(String query) throws SQLException {
		return ExecQuery2(query, null);
	}

	public ResultSetWrapper ExecQuery2(String query, List args) throws SQLException {
		ResultSetWrapper rs = new ResultSetWrapper();
		PreparedStatement st = prepare(query, args);
		try {
			rs.setObject(st.executeQuery());
		} catch (SQLException e) {
			st.close();
			throw e;
		}
		return rs;
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String query) throws SQLException {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, List args) throws SQLException {
		try (PreparedStatement st = prepare(query, args); ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String query, List args) {
		batch.add(new Object[] {query, args});
	}

	/**
	 * Runs the queued statements in one transaction and raises prefix_NonQueryComplete(success) on
	 * the message loop, with the returned object as sender.
	 */
	public Object ExecNonQueryBatch(BA ba, String prefix) {
		Object sender = new Object();
		boolean ok = true;
		// Runs the statements on the calling thread before returning in this stub, unlike B4J,
		// which runs the batch in the background.
		try {
			Connection c = getObject();
			c.setAutoCommit(false);
			try {
				for (Object[] q : batch)
					ExecNonQuery2((String) q[0], (List) q[1]);
				c.commit();
			} catch (SQLException e) {
				c.rollback();
				throw e;
			} finally {
				c.setAutoCommit(true);
			}
		} catch (SQLException e) {
			ba.setLastException(e);
			ok = false;
		}
		batch.clear();
		ba.raiseEventFromDifferentThread(sender, prefix + "_nonquerycomplete", ok);
		return sender;
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public double GetDouble(String column) throws SQLException {
			return getObject().getDouble(column);
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		public String GetColumnName(int index) throws SQLException {
			return getObject().getMetaData().getColumnName(index + 1);
		}

		public void Close() throws SQLException {
			getObject().getStatement().close();
		}
	}
}
