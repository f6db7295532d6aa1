/*
 * Holder of one bind parameter for QueryParamList: its declared class, name and value, set only in
 * the constructor and never changed, since there are no setters. Equality and hashing use the
 * class and value but ignore the name, so two parameters that differ only in name compare equal.
 */
package net.sf.fendetro.db.util;

import java.io.Serializable;

public class QueryParameter implements Serializable {

    private static final long serialVersionUID = 7115969510239418318L;

    private Class<?> parameterClass = null;
    private String parameterName = null;
    private Object parameterValue = null;


    /**
     * Stores the arguments as given; nulls are accepted, and nothing checks that the value is an
     * instance of the class.
     */
    public QueryParameter(Class<?> parameterClass, String parameterName, Object parameterValue) {
        this.parameterClass = parameterClass;
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
    }


    /**
     * Combines class, then value, as 31 * (31 + classHash) + valueHash, with 0 for a null field;
     * the name is left out, consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.parameterClass == null) ? 0 : this.parameterClass.hashCode());
        result = prime * result + ((this.parameterValue == null) ? 0 : this.parameterValue.hashCode());
        return result;
    }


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
        QueryParameter other = (QueryParameter)obj;
        if (this.parameterClass == null) {
            if (other.parameterClass != null) {
                return false;
            }
        } else if (!this.parameterClass.equals(other.parameterClass)) {
            return false;
        }
        if (this.parameterValue == null) {
            if (other.parameterValue != null) {
                return false;
            }
        } else if (!this.parameterValue.equals(other.parameterValue)) {
            return false;
        }
        return true;
    }


    /**
     * Omits each null field together with its label; e.g. name id, class Long and value 5 give
     * "QueryParameter [parameterClass=java.lang.Long, parameterName=id, parameterValue=5]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("QueryParameter [");
        if (this.parameterClass != null) {
            builder.append("parameterClass=").append(this.parameterClass.getName()).append(", ");
        }
        if (this.parameterName != null) {
            builder.append("parameterName=").append(this.parameterName).append(", ");
        }
        if (this.parameterValue != null) {
            builder.append("parameterValue=").append(this.parameterValue);
        }
        builder.append("]");
        return builder.toString();
    }


    public Class<?> getParameterClass() {
        return this.parameterClass;
    }


    public Object getParameterValue() {
        return this.parameterValue;
    }


    public String getParameterName() {
        return this.parameterName;
    }

}
