/*
 * Wraps a single Key as a primary key and writes it as a primaryKey element that refers to the key
 * only by its oid.
 */
package net.dratetor.ebase.fcg.metadata;

/**
 * <p>主键</p>
 */
public class PrimaryKey {
    private Key key = null;

    public PrimaryKey() {
    }

    /**
     * @return
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        final String ENTER = "\n";

        sb.append("<primaryKey>").append(ENTER);
        // The key must be set first, since a null key makes key.getOid() throw
        // NullPointerException. The key's columns are not written here.
        sb.append("<key ref=").append("\"").append(key.getOid()).append("\"")
          .append("/>").append(ENTER);
        sb.append("</primaryKey>").append(ENTER);

        return sb.toString();
    }

    public static void main(String[] args) {
        Key k = new Key();
        k.setOid("k001");
        Key k1 = new Key();
        k1.setOid("k002");

        PrimaryKey primaryKey = new PrimaryKey();
        primaryKey.setKey(k);

        System.out.println(primaryKey);
    }

    /**
     * @return
     * @uml.property name="key"
     */
    public Key getKey() {
        return key;
    }

    /**
     * @param key
     * @uml.property name="key"
     */
    public void setKey(Key key) {
        this.key = key;
    }

}
