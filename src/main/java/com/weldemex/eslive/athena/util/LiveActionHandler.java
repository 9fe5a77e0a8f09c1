/*
 * Turns synced room signals into calls on the live player activity, running on the Looper of the
 * thread that created the handler. It holds the activity only weakly, so a queued message cannot
 * keep a finished activity alive. Each message's data bundle carries a SyncSignalData under
 * ACTION_HANDLER_DATA. handleMessage switches on its op string, reads the payload that op uses
 * (room state, courseware, page path, brush path or stream), and both calls the activity and
 * writes its fields directly. The last payload of each kind stays in a field of the handler.
 */
package com.weldemex.eslive.athena.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldemex.eslive.R;
import com.weldemex.eslive.athena.entity.AthenaLive;
import com.weldemex.eslive.athena.entity.AthenaStream;
import com.weldemex.eslive.athena.entity.BrushPath;
import com.weldemex.eslive.athena.entity.Courseware;
import com.weldemex.eslive.athena.entity.CoursewarePath;
import com.weldemex.eslive.athena.ui.AthenaLivePlayerActivity;

import java.lang.ref.WeakReference;

public class LiveActionHandler extends Handler {

	/**
	 * Bundle key that senders must use for the SyncSignalData.
	 */
	public static final String ACTION_HANDLER_DATA = "action_handler_data";

	private final WeakReference<AthenaLivePlayerActivity> mActivity;
	private AthenaLivePlayerActivity.SyncSignalData mSyncSignalData;
	private AthenaLive mAthenaLive;
	private Courseware mCourseware;
	private CoursewarePath mCoursewarePath;
	private BrushPath.Body mBrushPathBody;
	private AthenaStream mAthenaStream;

	public LiveActionHandler(AthenaLivePlayerActivity activity) {
		mActivity = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AthenaLivePlayerActivity activity = mActivity.get();
		// the activity may already have been released
		if (activity == null) {
			return;
		}
		Bundle bundle = msg.getData();
		// If the bundle holds no SyncSignalData, the one kept from an earlier message is switched
		// on again.
		if (bundle.getSerializable(ACTION_HANDLER_DATA) instanceof AthenaLivePlayerActivity.SyncSignalData) {
			mSyncSignalData = (AthenaLivePlayerActivity.SyncSignalData) bundle.getSerializable(ACTION_HANDLER_DATA);
		}
		// Op strings not listed here leave the activity untouched.
		switch (mSyncSignalData.getOp()) {
			case "room.changeScreen":
				mAthenaLive = mSyncSignalData.getAthenaLive();
				activity.setMainViewMode(mAthenaLive.getMainView());
				break;
			case "cw.open":
				// Only the courseware open, roll and draw ops and blackboard draw catch
				// exceptions, turning any failure into a short toast. The other ops have no such
				// guard.
				try {
					mCourseware = mSyncSignalData.getCourseware();
					activity.openCourseware(mCourseware.getMediaId());
				} catch (Exception e) {
					Toast.makeText(activity, R.string.open_courseware_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case "cw.roll":
				try {
					mCoursewarePath = mSyncSignalData.getCoursewarePath();
					// The page is only slid when three things hold: the shown image is already
					// this page's resource, a nonzero portion is recorded, and the new delta
					// equals it. For example, with portion 0 the page is always cleared, its
					// stored paths fetched, and it is reloaded.
					if (activity.mCurrentImageUrl.equals(activity.mCloudResources.get(mCoursewarePath.getPage())) && (activity.mPortion != 0) && (mCoursewarePath.getDelta() == activity.mPortion)) {
						activity.slideCourseware(activity.mCoursewareView, mCoursewarePath.getPageBottomPos());
					} else {
						activity.clearCourseware();
						activity.mCoursewarePathBodies = activity.getCoursewarePath(mCoursewarePath.getPage());
						activity.loadCourseware(activity.mCoursewareView, activity.mCloudResources.get(mCoursewarePath.getPage()), mCoursewarePath.getDelta(), mCoursewarePath.getPageBottomPos(), activity.mCoursewarePathBodies);
					}
					// Page, bottom position and delta are recorded after either branch, so the
					// next cw.roll compares against this one.
					activity.mCurrentCoursewarePage = mCoursewarePath.getPage();
					activity.mPageBottomPos = mCoursewarePath.getPageBottomPos();
					activity.mPortion = mCoursewarePath.getDelta();
				} catch (Exception e) {
					Toast.makeText(activity, R.string.roll_courseware_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case "cw.draw":
				try {
					mBrushPathBody = mSyncSignalData.getBrushPath().getBody();
					// The brush path is recorded with the activity as well as drawn on the
					// courseware view.
					activity.addCoursewarePath(mSyncSignalData.getBrushPath());
					activity.drawOnCourseware(mBrushPathBody);
				} catch (Exception e) {
					Toast.makeText(activity, R.string.draw_courseware_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case "cw.clear":
				// A clear is itself recorded as a brush path before the current page's stored
				// paths and the view are cleared.
				mBrushPathBody = mSyncSignalData.getBrushPath().getBody();
				activity.addCoursewarePath(mSyncSignalData.getBrushPath());
				activity.clearCoursewarePath(activity.mCurrentCoursewarePage);
				activity.clearCourseware();
				break;
			case "bb.draw":
				try {
					mBrushPathBody = mSyncSignalData.getBrushPath().getBody();
					activity.drawOnBlackboard(mBrushPathBody);
				} catch (Exception e) {
					Toast.makeText(activity, R.string.draw_blackboard_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case "bb.clear":
				activity.clearBlackboard();
				break;
			case "bb.roll":
				mAthenaLive = mSyncSignalData.getAthenaLive();
				activity.slideBlackboard(mAthenaLive.getPos());
				break;
			case "user.online":
				mAthenaLive = mSyncSignalData.getAthenaLive();
				// Only the teacher's presence matters. Online sets mServerStatus to 1 and status
				// 1, and offline sets 0 and status 4.
				if (activity.isTeacher(mAthenaLive.getClientId())) {
					activity.mServerStatus = 1;
					activity.setStatus(1);
				}
				break;
			case "user.offline":
				mAthenaLive = mSyncSignalData.getAthenaLive();
				if (activity.isTeacher(mAthenaLive.getClientId())) {
					activity.mServerStatus = 0;
					activity.setStatus(4);
				}
				break;
			case "user.su":
				mAthenaLive = mSyncSignalData.getAthenaLive();
				// A teacher role change while live status is 1 sets status 5. The member list is
				// updated for every user.su.
				if ("teacher".equals(mAthenaLive.getRole()) && activity.getLiveStatus() == 1) {
					activity.setStatus(5);
				}
				activity.updateMembers(mAthenaLive.getClientId(), mAthenaLive.getRole());
				break;
			case "room.updateStream":
				mAthenaStream = mSyncSignalData.getAthenaStream();
				// While live status is 3, stream updates are dropped by returning at once.
				if (activity.getLiveStatus() == 3) {
					return;
				}

				// Both stream kinds stop the stream check and record stream state. They play only
				// when the user has joined, mServerStatus is 1 (as set by the teacher coming
				// online), the stream is not complete, and the URL passes the check. The URL is
				// the play URL and stream name joined with no separator. Other use values are
				// ignored.
				if ("main-video".equals(mAthenaStream.getUseFor())) {
					activity.stopCheckStream();
					activity.setLiveStreamStatus(mAthenaStream.isVideoStatusOn(), mAthenaStream.isAudioStatusOn(), mAthenaStream.isComplete());
					if (activity.isJoinInLiveRoom && (activity.mServerStatus == 1) && !activity.isStreamComplete(mAthenaStream.getUseFor())
							&& activity.isAvailableLiveUrl(mAthenaStream.getPlayUrl() + mAthenaStream.getPlayStream())) {
						activity.mCurrentLiveUrl = mAthenaStream.getPlayUrl() + mAthenaStream.getPlayStream();
						activity.play(activity.mCurrentLiveUrl, "main-video");
					}
				} else if ("desktop-video".equals(mAthenaStream.getUseFor())) {
					activity.stopCheckStream();
					activity.setDesktopStreamStatus(mAthenaStream.isComplete());
					if (activity.isJoinInLiveRoom && (activity.mServerStatus == 1) && !activity.isStreamComplete(mAthenaStream.getUseFor())
							&& activity.isAvailableLiveUrl(mAthenaStream.getPlayUrl() + mAthenaStream.getPlayStream())) {
						activity.mCurrentLiveUrl = mAthenaStream.getPlayUrl() + mAthenaStream.getPlayStream();
						activity.play(activity.mCurrentLiveUrl, "desktop-video");
					}
				}
				break;
			case "room.update":
				mAthenaLive = mSyncSignalData.getAthenaLive();
				// Class status 0 to 3 maps to the same setStatus value. Any other value leaves the
				// status unchanged.
				if (mAthenaLive.getClassStatus() == 0) {
					activity.setStatus(0);
				} else if (mAthenaLive.getClassStatus() == 2) {
					activity.setStatus(2);
				} else if (mAthenaLive.getClassStatus() == 3) {
					activity.setStatus(3);
				} else if (mAthenaLive.getClassStatus() == 1) {
					activity.setStatus(1);
				}
				break;
		}
	}
}
