/*
 * Plain holder for four strings, CompName, CompJ, CompHint and CompMandatory, with a getter and
 * setter for each; no value is checked or converted.
 */
package get_set;

public class Dynamic_Fragment_Meta {
    /**
     * Public fields, so callers can skip the accessors; each one stays null until set.
     */
    public  String CompName, CompJ, CompHint,CompMandatory;

    public String getCompName() {
        return CompName;
    }

    public void setCompName(String CompName) {
        this.CompName = CompName;
    }

    public String getCompJ() {
        return CompJ;
    }

    public void setCompJ(String CompJ) {
        this.CompJ = CompJ;
    }

    public String getCompHint() {
        return CompHint;
    }

    public void setCompHint(String CompHint) {
        this.CompHint = CompHint;
    }

    public String getCompMandatory() {
        return CompMandatory;
    }

    public void setCompMandatory(String CompMandatory) {
        this.CompMandatory = CompMandatory;
    }
}
