package contract;

/**
 * A SkyMiles enrolment wizard screen that EnrollmentWizardCallback reports a completed enrolment
 * to: the congratulation screen first, then, when MFA is on, MFA registration for the new member.
 */
public interface WizardConfiguration {

    void showCongratulationScreen(String skyMilesNumber, String firstName, String password, String partialErrorMessage);

    void showMfaRegistrationForNewUser(String skyMilesNumber, String firstName, String lastName, String userName,
                                       String password, String emailAddress, String phoneNumber);
}
