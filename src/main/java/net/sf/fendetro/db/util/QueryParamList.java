/*
 * Collects named, typed parameters for one native SQL string and later binds them onto a Hibernate
 * SQLQuery. Callers build it with newInstance, chain add calls, then pass a query made from
 * getSqlQuery to fillSqlQuery. Binding follows insertion order and picks the setter from each
 * parameter's declared class. Equality and hashing look only at the SQL text.
 */
package net.sf.fendetro.db.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sf.fendetro.common.util.string.StringUtil;
import net.sf.fendetro.logger.factory.GLogFactory;
import net.sf.fendetro.logger.log.SimpleGLogger;

import org.hibernate.SQLQuery;

public class QueryParamList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An instance field, so each list looks up its logger when it is constructed.
     */
    private final SimpleGLogger logger = (SimpleGLogger) GLogFactory.getInstance().getLogger(SimpleGLogger.class, QueryParamList.class);

    private String sqlQuery = null;
    /**
     * Starts with capacity zero; entries keep insertion order, and duplicates by name are kept.
     */
    private final List<QueryParameter> params = new ArrayList<QueryParameter>(0);


    private QueryParamList(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }


    public static QueryParamList newInstance(String sqlQuery) {
        return new QueryParamList(sqlQuery);
    }


    /**
     * Rejects only a null entry. Unlike the other add, it lets in a parameter with a null class or
     * value, which is then skipped with a warning at binding.
     */
    public QueryParamList add(QueryParameter entry) {
        if (entry != null) {
            this.params.add(entry);
        }
        return this;
    }


    /**
     * Skips the entry silently if StringUtil.isEmpty reports the name empty, or if the class or
     * value is null. It returns this either way, so calls chain, e.g. newInstance(sql).add("id",
     * Long.class, 5L).
     */
    public QueryParamList add(String name, Class<?> paramClass, Object paramValue) {
        if (!StringUtil.isEmpty(name) && (paramClass != null) && (paramValue != null)) {
            this.logger.logDebug("add parameter to list.");
            this.params.add(new QueryParameter(paramClass, name, paramValue));
        }
        return this;
    }


    /**
     * A null query returns at once. Each parameter is matched by exact class equality, not
     * assignability, so a Timestamp declared as Date.class goes to setDate. A value that is not of
     * its declared class fails the cast with ClassCastException.
     */
    public void fillSqlQuery(SQLQuery query) {
        if (query == null) {
            return;
        }

        for (QueryParameter current : this.params) {
            this.logger.logDebug("Add parameter [%s]", current.toString());

            // a parameter without value matches no type and falls through to the warning
            Class<?> paramClass = (current.getParameterValue() != null) ? current.getParameterClass() : null;

            if (String.class.equals(paramClass)) {
                query.setString(current.getParameterName(), (String)current.getParameterValue());
            } else if (Boolean.class.equals(paramClass)) {
                query.setBoolean(current.getParameterName(), (Boolean)current.getParameterValue());
            } else if (Integer.class.equals(paramClass)) {
                query.setInteger(current.getParameterName(), (Integer)current.getParameterValue());
            } else if (Long.class.equals(paramClass)) {
                query.setLong(current.getParameterName(), (Long)current.getParameterValue());
            } else if (Float.class.equals(paramClass)) {
                query.setFloat(current.getParameterName(), (Float)current.getParameterValue());
            } else if (Double.class.equals(paramClass)) {
                query.setDouble(current.getParameterName(), (Double)current.getParameterValue());
            } else if (BigInteger.class.equals(paramClass)) {
                query.setBigInteger(current.getParameterName(), (BigInteger)current.getParameterValue());
            } else if (BigDecimal.class.equals(paramClass)) {
                query.setBigDecimal(current.getParameterName(), (BigDecimal)current.getParameterValue());
            } else if (Timestamp.class.equals(paramClass)) {
                Timestamp ts = (Timestamp)current.getParameterValue();
                query.setTimestamp(current.getParameterName(), new Date(ts.getTime()));
            } else if (Time.class.equals(paramClass)) {
                Time tt = (Time)current.getParameterValue();
                query.setTime(current.getParameterName(), new Date(tt.getTime()));
            } else if (Date.class.equals(paramClass)) {
                query.setDate(current.getParameterName(), (Date)current.getParameterValue());
            } else if (Calendar.class.equals(paramClass)) {
                query.setCalendar(current.getParameterName(), (Calendar)current.getParameterValue());
            } else if (current.getParameterValue() instanceof byte[]) {
                query.setBinary(current.getParameterName(), (byte[])current.getParameterValue());
            } else {
                this.logger.logWarn("Parameter not set. Cannot understand the type of parameter [%s]", current.getParameterName());
            }
        }
    }


    public String getSqlQuery() {
        return this.sqlQuery;
    }


    /**
     * Returns the internal list itself; changes made through it alter what fillSqlQuery binds.
     */
    public List<QueryParameter> getParams() {
        return this.params;
    }


    /**
     * Uses only the SQL text, matching equals: 31 for a null query, otherwise 31 plus the string's
     * hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.sqlQuery == null) ? 0 : this.sqlQuery.hashCode());
        return result;
    }


    /**
     * Two lists with the same SQL text are equal even when their parameters differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        QueryParamList other = (QueryParamList)obj;
        if (this.sqlQuery == null) {
            if (other.sqlQuery != null) {
                return false;
            }
        } else if (!this.sqlQuery.equals(other.sqlQuery)) {
            return false;
        }
        return true;
    }

}
