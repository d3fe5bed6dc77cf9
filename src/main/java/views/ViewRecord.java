package views;

public final class ViewRecord {
}
