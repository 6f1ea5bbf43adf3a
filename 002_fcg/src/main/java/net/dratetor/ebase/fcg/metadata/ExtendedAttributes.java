/*
 * Top-level container of extended attributes. toString wraps each child's rendering, followed by
 * one extra newline, in an extendedAttributes element, and clone relies on the superclass to
 * deep-copy the children.
 */
package net.dratetor.ebase.fcg.metadata;

public class ExtendedAttributes extends ExtendedAttributeContainerSupport implements Cloneable {

   public ExtendedAttributes() {}

   public String toString(){
       String ENTER = "\n";
       StringBuffer sb = new StringBuffer();
       sb.append("<").append("extendedAttributes").append(">").append(ENTER);
       ExtendedAttribute[] extendedAttributes = this.getExtendedAttributes();
       for(int i=0;i<extendedAttributes.length;i++){
           ExtendedAttribute extendedAttribute = extendedAttributes[i];
           sb.append(extendedAttribute.toString()).append(ENTER);
       }
       sb.append("</").append("extendedAttributes").append(">").append(ENTER);
      return sb.toString();
   }

    public Object clone(){
        return super.clone();
    }

}
