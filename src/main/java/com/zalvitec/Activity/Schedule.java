package com.zalvitec.Activity;

import android.support.v4.app.Fragment;

public class Schedule extends Fragment {
}
