package alerts;

/**
 * Told when the critical alert page's more-details action is tapped (CriticalAlertPageModel calls
 * it; CriticalAlertActivity opens the details).
 */
public interface CriticalAlertListener {
    void onClick();
}
