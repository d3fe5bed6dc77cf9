package cues;

public final class CueGroupData {
}
