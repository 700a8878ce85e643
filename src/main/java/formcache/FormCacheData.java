package formcache;

/**
 * What a form control keeps of its state (a typed value, a chosen item) while the form wizard
 * moves between pages, so the control can be rebuilt as it was. Each control has its own kind.
 */
public interface FormCacheData {
}
