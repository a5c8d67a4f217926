/*
 * Base for the app's fragments: it inflates a layout once, runs subclass setup hooks and loads
 * data lazily the first time the fragment becomes visible to the user. Visibility is tracked in
 * three shared flags (isViewCreated, mIsFirstVisible, currentVisibleState). They are updated from
 * setUserVisibleHint, onHiddenChanged, onResume and onPause, and each path funnels into
 * dispatchUserVisibleHint. It also holds one progress dialog at a time and wraps activity launches
 * by class or class name.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calbevik.common.dialog.PublicProgressDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Inflated only when null and not cleared in onDestroyView, so a recreated view reuses this
     * instance; fvbi searches it and needs onCreateView to have run first.
     */
    private View view;


    /**
     * Set in onAttach and used by showDialog, so it is null before the fragment attaches.
     */
    protected Context mContext;

    /**
     * Paging defaults for subclasses; nothing in this class changes them.
     */
    public int pageNum = 1;

    public int pageSize = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view == null){
            view= inflater.inflate(setLayout(),container,false);
        }
        // These run on every onCreateView, including when the cached view is reused, so subclass
        // implementations must tolerate repeat calls.
        initView();
        initClick();
        //这个地方是防止如果UI根本就还没创建  有可能会报错
        isViewCreated = true;
        // !isHidden() Fragment是否隐藏
        if(!isHidden() && getUserVisibleHint()){
            dispatchUserVisibleHint(true);
        }
        return view;
    }

    /**
     * @param isVisibleToUser 当前的Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped here; onCreateView reads
        // getUserVisibleHint() itself once the view is ready.
        if(isViewCreated){
            if(isVisibleToUser && !currentVisibleState){
                dispatchUserVisibleHint(true);
            }else if(!isVisibleToUser && currentVisibleState){
                dispatchUserVisibleHint(false);
            }
        }
    }

    private PublicProgressDialog dialog;

    public void showDialog(String title, String message){
        // The previous dialog is dismissed before its reference is replaced, so dissmiss() always
        // reaches the one currently showing.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new PublicProgressDialog(mContext, title, message);
        dialog.show();
    }

    public void dissmiss(){
        if (dialog != null) dialog.dismiss();
    }

    //只有当viewCreated的时候才去发送用户可见的分发
    boolean isViewCreated = false;

    //是否首次可见
    boolean mIsFirstVisible  = true;

    //当前Fragment的可见状态
    boolean currentVisibleState = false;

    /**
     * 对用户可见的时候调用
     * 懒加载的核心方法
     */
    private void dispatchUserVisibleHint(boolean visible) {
        // Repeated calls with an unchanged state return here, so the overlapping lifecycle
        // callbacks that dispatch have no extra effect.
        if(currentVisibleState == visible){
            return;
        }
        currentVisibleState = visible;
        // initData runs only on the first false-to-true transition; later becoming visible only
        // updates currentVisibleState.
        if(visible && mIsFirstVisible){
            mIsFirstVisible = false;
            onFragmentFirstVisible();
        }
    }


    private void onFragmentFirstVisible() {
        initData();
    }

    /**
     * Fragment 显示隐藏的回调
     * @param hidden the current hidden state of the fragment
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){  //回调的时候是hidden的时候
            dispatchUserVisibleHint(false);
        }else{   //回调的时候是显示的的时候
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在首次显示的时候 这个方法调用了 但是此时mIsFirstVisible是true  所以dispatchUserVisibleHint并未执行
        //当Fragment不隐藏并且是对用户可见的时候
        if(!mIsFirstVisible && !isHidden()&&!currentVisibleState && getUserVisibleHint()){
            dispatchUserVisibleHint(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment currently counted visible is marked hidden, which keeps the flag
        // consistent for onResume to restore.
        if(currentVisibleState && getUserVisibleHint()){
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // With this cleared, a view recreated later is dispatched as visible but never calls
        // initData again.
        mIsFirstVisible = false;
        // A progress dialog still showing for a request closes with the view.
        dissmiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    protected abstract int setLayout();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initClick();

    protected <T extends  View> T fvbi(int id){
        return  view.findViewById(id);
    }


    /**
     * 跳转
     */
    protected void toClass(Class<? extends BaseActivity> Class) {
        toClass(Class,null);
    }

    /**
     * 跳转
     */
    protected void toClass(Class<? extends BaseActivity> Class, Bundle bundle) {
        Intent intent = new Intent(getActivity(), Class);
        if(null != bundle){
            intent.putExtras(bundle);
        }
        getActivity().startActivity(intent);
    }

    /**
     * 跳转
     */
    protected void toClass(Class<? extends BaseActivity> Class, int REQUESTCODE) {
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult; the toClassForActivity variants start from the host activity, which
        // receives the result instead.
        Intent intent = new Intent(getActivity(), Class);
        startActivityForResult(intent,REQUESTCODE);
    }

    /**
     * 跳转
     */
    protected void toClass(Class<? extends BaseActivity> Class, Bundle bundle,int REQUESTCODE) {
        Intent intent = new Intent(getActivity(), Class);
        if(null != bundle){
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,REQUESTCODE);
    }

    /**
     * 跳转
     */
    protected void toClassForActivity(Class<? extends BaseActivity> Class, Bundle bundle, int REQUESTCODE) {
        Intent intent = new Intent(getActivity(), Class);
        if(null != bundle){
            intent.putExtras(bundle);
        }
        getActivity().startActivityForResult(intent,REQUESTCODE);
    }

    /**
     * 跳转
     */
    protected void toClassForActivity(Class<? extends BaseActivity> Class, int REQUESTCODE) {
        Intent intent = new Intent(getActivity(), Class);
        getActivity().startActivityForResult(intent,REQUESTCODE);
    }



    protected void toCalss(String packageName,Bundle bundle){
        Intent intent = new Intent();
        // The string is taken as a full class name inside this app's own package, not a package
        // name.
        intent.setClassName(getActivity(),packageName);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    protected void toCalss(String packageName){
        Intent intent = new Intent();
        intent.setClassName(getActivity(),packageName);
        getActivity().startActivity(intent);
    }

}
