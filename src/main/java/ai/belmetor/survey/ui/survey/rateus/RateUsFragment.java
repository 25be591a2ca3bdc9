package ai.belmetor.survey.ui.survey.rateus;

/**
 * The full-screen screen of an NPS survey.
 */
public class RateUsFragment extends RateUsBaseFragment {
}
