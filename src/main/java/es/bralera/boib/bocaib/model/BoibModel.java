/*
 * Carries one bulletin's number, date, page range, summary end page and summary text as a
 * serializable value between the DAO, the beans and clients. Identity rests on numero alone,
 * because equals and hashCode ignore every other field.
 */
package es.bralera.boib.bocaib.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * dto del Bocaib
 */
public class BoibModel
implements Serializable
{
	private int numero;
	private Date data;
	private int pag_inicial;
	private int pag_final;
	private int pag_final_sumari;
	private String sumari;
	
	public BoibModel()
	{
	}
	
	/**
	 * Leaves the page fields at 0 and sumari null.
	 */
	public BoibModel(
	int numero,
	Date data
	)
	{
		this.numero=numero;
		this.data=data;
	}
	
	public BoibModel(
	int numero,
	Date data,
	int pag_inicial,
	int pag_final,
	int pag_final_sumari,
	String sumari
	)
	{
		this.numero=numero;
		this.data=data;
		this.pag_inicial=pag_inicial;
		this.pag_final=pag_final;
		this.pag_final_sumari=pag_final_sumari;
		this.sumari=sumari;
	}
	
	public int getNumero()
	{
		return numero;
	}
	
	/**
	 * numero is also the hash value, so change it only while the model is not stored in a hashed
	 * collection.
	 */
	public void setNumero(int numero)
	{
		this.numero=numero;
	}
	
	public Date getData()
	{
		return data;
	}
	
	public int getPag_inicial()
	{
		return pag_inicial;
	}
	
	public int getPag_final()
	{
		return pag_final;
	}
	
	public int getPag_final_sumari()
	{
		return pag_final_sumari;
	}
	
	public String getSumari()
	{
		return sumari;
	}
	
	public String toString()
	{
		return
		"numero :"+numero+"\n"+
		"data : "+data+"\n"+
		"pag_inicial : "+pag_inicial+"\n"+
		"pag_final : "+pag_final+"\n"+
		"pag_final_sumari : "+pag_final_sumari+"\n"+
		"sumari : "+this.sumari;
	}
	
	//dos models son iguals si tenen el mateix numero;
	//l1.equals(l2) implica que l1.hashCode() == l2.hashCode()
	public int hashCode()
	{
		return numero;
	}
	
	public boolean equals(Object o)
	{
		// For example, two models with numero 12 but different dates compare equal, so a HashSet
		// keeps only the first one added. A null or an object of another type gives false.
		if(o instanceof BoibModel)
			if(((BoibModel) o).numero == numero)
				return true;
		return false;
	}
}
