/*
 * Serializable pairing of a name with a collection, used as the base of ApartatModel and
 * SubapartatModel to group items under a heading.
 */
package es.bralera.boib.article.model;

/**
 * Model amb un nom i una llista
 */
public class ListContainerModel implements java.io.Serializable
{

    private String name;
    private java.util.Collection list;

    /**
     * Constructor buit
     */
    public ListContainerModel()
    {
        super();
        name = "";
        // Constructors without a list start from an empty Vector, so getList returns an empty
        // collection rather than null until setList replaces it.
        list = new java.util.Vector();
    }

    /**
     * Constructor
     */
    public ListContainerModel(String name)
    {
        super();
        this.name = name;
        list = new java.util.Vector();
    }

    /**
     * Constructor
     */
    public ListContainerModel(String name, java.util.Collection list)
    {
        super();
        this.name = name;
        // The passed collection is stored by reference, not copied, so later changes made by the
        // caller show through getList.
        this.list = list;
    }

    /**
     * Setter name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Getter name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Setter list
     */
    public void setList(java.util.Collection list)
    {
        this.list = list;
    }

    /**
     * Getter list
     */
    public java.util.Collection getList()
    {
        return list;
    }

}
