package es.bralera.boib.ubicacio.dao;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * <p>Título: classe DynamicArray</p>
 * <p>Descripción: S’usa per dimensionar i posar en ordre les seccions.
 *                 Les seccions s’ordenen amb el número romà de la secció, que és la seva posició.
 *                 La secció 0 s’usa per posar l’antiga secció 1, que és diferent de la resta.
 *                 En el vector content crea totes les posicions buides (cadena buida) i al mètode set
 *                 només canvia una posició ja ocupada si s’indica que s’ha de reemplaçar.</p>
 */

class DynamicArray {
    /**
     * Holds one slot per section number. A slot is empty while it still holds the NULL marker.
     */
    Vector content;
    /**
     * Marks an empty slot. A stored value equal to "" counts as empty too: it can be overwritten
     * and is skipped by collection().
     */
    String NULL = "";

    /**
     * Pre-fills every position, so set() and get() work on any index below initialCapacity. A
     * higher index throws IndexOutOfBoundsException, because the Vector never grows here.
     */
    public DynamicArray(int initialCapacity) {
        content = new Vector(initialCapacity);
        for(int i=0;i<initialCapacity;i++)
            content.add(NULL);
    }

    /** Set element if replace is true or the position is still empty. */
    public void set(int index,Object object, boolean replace) throws IndexOutOfBoundsException {
        if(replace || content.get(index).equals(NULL)){
            content.set(index,object);
        }
    }


    /**
     * Returns the filled slots in index order with the empty ones dropped. Every stored element
     * must be a String or the cast fails.
     */
    public Collection collection(){
      Vector v = new Vector();
      Enumeration e = content.elements();
      String el = null;
      while (e.hasMoreElements()){
        el = (String) e.nextElement();
        if (!el.equals(NULL)) v.add(el);
      }
      return v;
    }

}
