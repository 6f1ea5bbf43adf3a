/*
 * Immutable lower/upper bound pair for a relationship end, with Integer.MAX_VALUE meaning
 * unbounded. valueOf parses "low..max" text, and toString writes the same form back, using "n" for
 * unbounded. equals and hashCode compare by value, so the isXxx checks also match parsed instances
 * against the shared constants.
 */
package net.dratetor.ebase.fcg.metadata;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Multiplicity {
    public static final Multiplicity ZERO2ONE   = new Multiplicity(0, 1);
    public static final Multiplicity ONE2ONE    = new Multiplicity(1, 1);
    /**
     * Integer.MAX_VALUE is the unbounded marker; toString renders it as "n".
     */
    public static final Multiplicity ZERO2N     = new Multiplicity(0, Integer.MAX_VALUE);
    public static final Multiplicity ONE2N      = new Multiplicity(1, Integer.MAX_VALUE);
    
    /**
     * Returned by valueOf for any text it cannot parse; it prints as "-1..-1".
     */
    public static final Multiplicity UNKNOW     = new Multiplicity(-1, -1);

    private static final Log log = LogFactory.getLog(Multiplicity.class);

    private final int low;
    private final int max;

    private static final String SPLIT          = "..";

    public Multiplicity(int pLow, int pMax) {
        low = pLow;
        max = pMax;
    }

    public static Multiplicity valueOf(String pStr) {
        if (pStr == null) {
            throw new NullPointerException();
        }
        
        log.debug(new StringBuffer().append("Multiplicity str=").append(pStr).toString());

        // Splits at the first "..": for "1..n", index is 1, low text is "1" and max text is "n".
        int index = pStr.indexOf(SPLIT);

        if (index < 0) {
            return UNKNOW;
        }

        try {
        	String strLow = pStr.substring(0, index);
        	log.debug(new StringBuffer().append("low=").append(strLow).toString());
        	
            String strMax = pStr.substring(index + SPLIT.length());
            log.debug(new StringBuffer().append("max=").append(strMax).toString());
            
            // parseInt does not trim, so "1 ..n" throws here and the catch returns UNKNOW.
            int low = Integer.parseInt(pStr.substring(0, index));
            int max;

            // "n", "N" and "*" all mean unbounded, so "0..*" equals ZERO2N but prints back as
            // "0..n".
            if ("n".equalsIgnoreCase(strMax.toLowerCase()) || "*".equalsIgnoreCase(strMax.toLowerCase())) {
                max = Integer.MAX_VALUE;
            } else {
                max = Integer.parseInt(strMax);
            }

            return new Multiplicity(low, max);
        } catch (Exception ex) {
            return UNKNOW;
        }
    }

    /**
     * @param pObj
     * @return
     */
    public boolean equals(Object pObj) {
        if (!(pObj instanceof Multiplicity)) {
            return false;
        }

        Multiplicity objMultiplicity = (Multiplicity)pObj;

        if ((this.low == objMultiplicity.low) && (this.max == objMultiplicity.max)) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Consistent with equals. The sum can overflow: for ONE2N, 31 + 2147483647 wraps to
        // -2147483618.
        return 31 * low + max;
    }

    public boolean isZero2One() {
        return ZERO2ONE.equals(this);
    }

    public boolean isZero2N() {
        return ZERO2N.equals(this);
    }

    public boolean isOne2One() {
        return ONE2ONE.equals(this);
    }

    public boolean isOne2N() {
        return ONE2N.equals(this);
    }

    /**
     * @return
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String strMax = null;

        if (max == Integer.MAX_VALUE) {
            strMax = "n";
        } else {
            strMax = Integer.toString(max);
        }

        return new StringBuffer().append(Integer.toString(low)).append(SPLIT).append(strMax)
                                 .toString();
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        Multiplicity multiplicity = valueOf("1..n");
        System.out.println(multiplicity);
    }

}
