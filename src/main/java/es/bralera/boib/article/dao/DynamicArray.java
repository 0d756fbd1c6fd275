package es.bralera.boib.article.dao;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Objecte per guardar una llista d'elements amb l'impl\u00E9cid
 * que en finalitzar la incersi\u00F3 d'elements, quan s'intente
 * obtenir la llista, es retorna nom\u00E9u una col\u00B7lecci\u00F3 amb els
 * \u00EDtems realment introdu\u00EFts.
 * Entenent per "\u00EDtem buid" el que en Java seria un objecte
 * d'una classe String inicialitzat a NULL
 */
class DynamicArray{
	/**
	 * Fixed slots in which the empty string marks a free slot. Storing an empty string therefore
	 * looks the same as leaving the slot free.
	 */
	Vector content;

	String NULL = ""; // marks an empty slot

	public DynamicArray(int initialCapacity){
		content = new Vector(initialCapacity);
		for (int i = 0; i < initialCapacity; i++){
			content.add(NULL);
		}
	}

	/**
	 * With replace false, an occupied slot keeps its value. An index beyond the initial capacity
	 * throws.
	 */
	public void set(int index, Object object, boolean replace)throws IndexOutOfBoundsException{
		if (replace || content.get(index).equals(NULL))
			content.set(index, object);
	}

	/**
	 * Returns the occupied slots in index order. Every element is cast to String.
	 */
	public Collection collection(){
		Vector v = new Vector();
		Enumeration e = content.elements();
		String el = null;
		while(e.hasMoreElements()){
			el = (String)e.nextElement();
			if (!el.equals(NULL)) v.add(el);
		}
		return v;
	}
}
