package es.bralera.boib.article.model;

/**
 * Model per retornar els subapartats
 */
public class SubapartatModel extends ListContainerModel
{

  /**
   * Constructor
   */
  public SubapartatModel(String nom)
  {
     // Starts with an empty list created by the name-only ListContainerModel constructor.
     super(nom);
  }

  /**
   * Constructor
   */
  public SubapartatModel(String nom, java.util.Collection list)
  {
     super(nom,list);
  }

}
