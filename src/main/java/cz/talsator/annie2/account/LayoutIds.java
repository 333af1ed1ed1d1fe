package cz.talsator.annie2.account;

/**
 * Layouts inflated by the hand-written account bindings.
 */
public abstract class LayoutIds {
    public static final int FORM_SCROLL_LAYOUT = R.layout.account_form_scroll;
}
