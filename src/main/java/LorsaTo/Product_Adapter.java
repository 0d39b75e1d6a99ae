package LorsaTo;

/**
 * The product list's item type.
 */
public class Product_Adapter {

    /**
     * Has no fields or methods, so an instance carries no data.
     */
    public static class PeopleListItem {
    }
}
