package reports;

/**
 * The incidents analysis report that ReportBuilderTask builds off the main thread and
 * ListaIncidentesActivity.onIncidentReport shows: the full text (every incident type with its
 * counts, then the recommendations) and the short summary shown above the list.
 */
public final class IncidentReport {

    /** The full analysis, shown by the "ver tudo" link. */
    public String body;

    /** The short summary shown in the screen's message. */
    public String summary;
}
