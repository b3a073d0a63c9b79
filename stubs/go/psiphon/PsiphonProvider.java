// Stand-in for the host side of the Psiphon tunnel library (gomobile AAR, Go error type go.psiphon.error), which
// can't be had: the library hands its notices, JSON {"noticeType": ..., "data": {...}}, to the app through it.
package go.psiphon;

public interface PsiphonProvider {
    void notice(String noticeJSON);
}
