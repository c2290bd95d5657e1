package cn.gardario.proguard;

/**
 * A recipe search: the dish.
 */
public class CookbookRequest extends WebRequest {

}
