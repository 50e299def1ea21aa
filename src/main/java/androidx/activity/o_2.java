/*
 * Packs four actions on a q_2 activity into one no-argument function, picked by the kind given at
 * construction: 0 builds an s0_2 from the application, the activity and the intent's extras; 1
 * calls reportFullyDrawn; 2 wraps a new kind-1 instance with activity.f in a t_2; any other kind
 * builds a g0_2 and, on API 33 or later, hands it to an h_2 registered on the main thread.
 */
package androidx.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.s0_2;

import checks.Preconditions;
import functions.NoArgFunction;
import lambdas.BaseLambda;
import units.UnitValue;

public final class o_2 extends BaseLambda implements NoArgFunction {
    public final int a;
    public final q_2 b;

    public o_2(q_2 activity,int kind){
        super(0);
        this.a=kind;
        this.b=activity;
    }

    @Override
    public final Object invoke() {
        int kind=this.a;
        q_2 activity=b;
        switch (kind){
            case 0:
                Application application = activity.getApplication();
                Intent intent=activity.getIntent();
                // A missing intent passes null extras instead of failing.
                return new s0_2(application,activity,intent!=null?intent.getExtras():null);
            case 1:
                activity.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 2:
                o_2 fullyDrawnTask=new o_2(activity,1);
                return new t_2(activity.f,fullyDrawnTask);
            default:
                g0_2 dispatcher=new g0_2(new d_2(activity,1));
                if(Build.VERSION.SDK_INT>=33) {
                    // Off the main thread the same step is posted to the main looper as a p_2.
                    if(Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())){
                        activity.getClass();
                        h_2 callback = new h_2(activity, dispatcher);
                        activity.a.a(callback);
                    }else{
                        Handler mainLooper=new Handler(Looper.getMainLooper());
                        mainLooper.post(new p_2(0, activity, dispatcher));
                    }
                }
                return dispatcher;
        }
    }
}
