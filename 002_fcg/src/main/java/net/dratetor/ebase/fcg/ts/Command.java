/*
 * Holds one command definition: its id, the Action that turns its XML into a Request, and the
 * Interpreter that runs it. CommandRepository builds these from XML. Equality and hashing go by id
 * alone.
 */
package net.dratetor.ebase.fcg.ts;

import net.dratetor.ebase.commons.elang.base.BaseObject;

/** 命令相关信息 */
public class Command extends BaseObject {

    private static final long serialVersionUID = (1L);

    private String id;

    private Action action;

    private Interpreter interpreter;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Interpreter getInterpreter() {
        return interpreter;
    }

    public void setInterpreter(Interpreter interpreter) {
        this.interpreter = interpreter;
    }

    public String getId() {
        return id;
    }

    public void setId(String type) {
        this.id = type;
    }

    /**
     * Equal only when the other object is a Command whose id is non-null and matches this id;
     * action and interpreter are not compared.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Command)) {
            return false;
        }
        Command that = (Command) o;
        String tType = that.getId();
        if (tType == null) {
            return false;
        }
        return (tType.equals(id)) ? true : false;

    }

    /**
     * Produces an XML-like block, using the toString of the action and the interpreter.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("<").append(Command.class.getName()).append(">\n");
        result.append("\t<id>").append(id).append("</id>\n");
        result.append("\t<action>").append(action).append("</action>\n");
        result.append("\t<interpreter>").append(interpreter).append(
                "</interpreter>\n");
        result.append("</").append(Command.class.getName()).append(">\n");
        return result.toString();
    }

    /**
     * Falls back to the inherited hash when id is null; equals never matches a null id.
     */
    public int hashCode() {
        return (id == null) ? super.hashCode() : id.hashCode();

    }
}
