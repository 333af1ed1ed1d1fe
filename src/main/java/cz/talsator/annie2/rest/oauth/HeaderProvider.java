package cz.talsator.annie2.rest.oauth;

import l.c_2;
import l.e1;

/**
 * Single type bound in the REST module; it joins c_2 and e1 and adds no members.
 */
public interface HeaderProvider extends c_2, e1 {}
