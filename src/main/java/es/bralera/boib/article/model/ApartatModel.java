package es.bralera.boib.article.model;

/**
 * Model per retornar els apartats
 */
public class ApartatModel extends ListContainerModel
{

  /**
   * Constructor
   */
  public ApartatModel(String nom)
  {
     // Starts with an empty list created by the name-only ListContainerModel constructor.
     super(nom);
  }

  /**
   * Constructor
   */
  public ApartatModel(String nom, java.util.Collection list)
  {
     super(nom,list);
  }

}
